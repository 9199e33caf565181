/*
 * Tab list for the "game" category; it passes that key to TabsListFragment.
 */
package com.quavitra.appstore.fragments;

public class GameFragment extends TabsListFragment {
    public GameFragment() {
        super("game");
    }
}
