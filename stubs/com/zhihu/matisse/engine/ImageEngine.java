/*
 * Stand-in for Matisse's ImageEngine: Matisse's own picker screens load their pictures through it;
 * this stand-in hands picking to the system's picker, which draws its own.
 */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
