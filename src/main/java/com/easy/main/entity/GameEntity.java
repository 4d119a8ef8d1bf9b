package com.easy.main.entity;

/**
 * The game's own settings.
 */
public class GameEntity {
    /** Set by the game; SplashAd reads it for the ad's orientation. */
    public static int gameOrientation = 0;
}
