package com.zhihu.matisse.engine;

/**
 * Stand-in for Matisse's image engine type. The stand-in picker hands the pick on to the
 * platform's picker, which draws its own thumbnails, so no member is called.
 */
public interface ImageEngine {
}
