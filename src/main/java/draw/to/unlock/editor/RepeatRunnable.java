/*
 * Repeats a step of its RepeatTouchListener every 150 ms while the press lasts, and sets
 * longPressed so the release adds no extra step.
 */
package draw.to.unlock.editor;

final class RepeatRunnable implements Runnable {

    final RepeatTouchListener owner;

    RepeatRunnable(RepeatTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.onStep(owner.pressedView);
        owner.handler.postDelayed(owner.repeatRunnable, 150L);
        owner.longPressed = true;
    }
}
