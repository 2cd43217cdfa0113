/*
 * Lets code reach the shared IMga instance through the application object that implements it.
 */
package com.belmetra.lib.commons.mga;

public interface IMgaApplication {
    IMga getMga();
}
