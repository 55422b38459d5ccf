package com.melnenix.yibanyou.common

import com.zhihu.matisse.engine.ImageEngine

/**
 * The image engine handed to Matisse; the Matisse stand-in picks through the system's picker,
 * which loads no pictures through it.
 */
class Glide4Engine : ImageEngine
