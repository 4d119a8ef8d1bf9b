/*
 * Has one no-argument method, so a lambda or a method reference can implement it.
 */
package com.example.mylibrary;

/**
 * Called once the player has agreed to the privacy documents.
 */
public interface EnterCallback {
    void enter();
}
