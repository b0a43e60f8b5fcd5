// Stand-in for the game center's exit callback (no game center runs here).
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
