/* Stand-in for BlurView 1.6's algorithm type (not served here); see BlurView. */
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
