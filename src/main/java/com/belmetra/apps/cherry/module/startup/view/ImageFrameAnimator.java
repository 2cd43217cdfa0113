/*
 * Plays a fixed sequence of drawable frames in an ImageView once, using a Handler loop. The
 * constructor loads the frame ids, shows the first frame and sizes a spare bitmap from it. start()
 * posts a runnable that reposts itself every frameDelay ms, decodes the next frame into that spare
 * bitmap, and stops after the last frame. stop() and reset() only clear the running flag, which
 * the loop reads on its next tick. The view is held through a SoftReference, so a collected view
 * also ends the loop.
 */
package com.belmetra.apps.cherry.module.startup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;

import com.belmetra.apps.cherry.R;

import java.lang.ref.SoftReference;

public class ImageFrameAnimator {
    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * Created with no looper argument, so it binds to the constructing thread's looper; build the
     * animator on the UI thread.
     */
    private final Handler handler = new Handler();

    private final int frameDelay;
    private final int[] frameIds;
    private int currentFrame;
    private final SoftReference<ImageView> imageView;
    private final BitmapFactory.Options decodeOptions;
    private Bitmap reusableBitmap;
    private boolean running;
    private boolean scheduled;
    private OnFinishListener listener;

    public ImageFrameAnimator(@NonNull ImageView imageView) {
        this(imageView, R.array.loading_anim, 10);
    }

    /**
     * Reads the resource ids from a typed array resource; entries that are not resources become 0.
     * The array is recycled after copying.
     */
    protected static int[] loadFrameIds(@NonNull Context context, @ArrayRes int id) {
        TypedArray typedArray = context.getResources().obtainTypedArray(id);
        final int len = typedArray.length();
        int[] frames = new int[typedArray.length()];
        for (int i = 0; i < len; ++i) {
            frames[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        return frames;
    }

    public ImageFrameAnimator(@NonNull ImageView imageView, @ArrayRes int id, int framesPerSecond) {
        this(imageView, loadFrameIds(imageView.getContext(), id), framesPerSecond);
    }

    protected ImageFrameAnimator(@NonNull ImageView imageView, int[] frameIds,
                                 int framesPerSecond) {
        this.frameIds = frameIds;
        // Starts at -1 so the first nextFrame() call returns index 0.
        this.currentFrame = -1;
        this.imageView = new SoftReference<>(imageView);
        this.running = false;
        this.scheduled = false;
        // Integer division: 10 fps gives 100 ms and 30 fps gives 33 ms; framesPerSecond must be
        // non-zero.
        this.frameDelay = (1000 / framesPerSecond);
        imageView.setImageResource(frameIds[0]);

        // The first frame must load as a BitmapDrawable. Its size and config define the spare
        // bitmap, so the other frames are expected to match it for reuse through inBitmap.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        reusableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inBitmap = reusableBitmap; // That saves a lot of memory allocations.
        decodeOptions.inMutable = true;
        decodeOptions.inSampleSize = 1;
    }

    /**
     * Advances one frame and calls stop() on reaching the last index, so the last frame still
     * shows and the loop ends on the next tick. With 3 frames the sequence is 0, 1, 2 (stop). The
     * wrap to 0 only applies when start() runs again without reset().
     */
    private int nextFrame() {
        ++currentFrame;
        if (currentFrame == frameIds.length - 1) {
            stop();
        }
        if (currentFrame >= frameIds.length) currentFrame = 0;
        return frameIds[currentFrame];
    }

    public void reset() {
        stop();
        currentFrame = -1;
    }

    /**
     * If a loop is already scheduled, only the flag is set and that loop keeps running.
     */
    synchronized public void start() {
        running = true;
        if (scheduled) return;

        final Runnable run = new Runnable() {
            @Override
            public void run() {
                ImageView target = imageView.get();
                // Ends the loop without reposting, and notifies the listener if one is set.
                if (!ImageFrameAnimator.this.running || (target == null)) {
                    scheduled = false;
                    if (listener != null) {
                        listener.onFinish();
                    }
                    return; // no need to reschedule 
                }
                scheduled = true;
                // Reposted before decoding, so decode time does not shift the next tick.
                handler.postDelayed(this, frameDelay);
                // While the view is hidden, the loop keeps ticking without advancing frames.
                if (target.isShown()) {
                    final int resId = nextFrame();
                    if (reusableBitmap != null) {
                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapFactory.decodeResource(target.getResources(), resId, decodeOptions);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bitmap != null) {
                            target.setImageBitmap(bitmap);
                        } else {
                            // Decoding into the spare bitmap failed, so the frame is loaded
                            // normally and reuse is turned off for all later frames.
                            target.setImageResource(resId);
                            reusableBitmap.recycle();
                            reusableBitmap = null;
                        }
                    } else {
                        target.setImageResource(resId);
                    }
                }
            }
        };
        handler.post(run);
    }

    synchronized public void stop() {
        running = false;
    }
}
