package com.ralmenix.quick.photo.core;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * 选图器的图片加载引擎（Glide 4）
 */
public class Glide4Engine implements ImageEngine {
}
