// Stand-in for aspsine's SwipeToLoadLayout (not served): the callbacks a header or footer gets
// while it is pulled, released, running and done.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
