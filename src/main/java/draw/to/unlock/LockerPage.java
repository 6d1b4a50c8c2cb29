/*
 * Base for lock screen pages: holds the owning Locker and requires setContentVisible.
 */
package draw.to.unlock;

abstract class LockerPage {
    final Locker locker;

    private LockerPage(final Locker locker) {
        this.locker = locker;
    }

    LockerPage(final Locker locker, final byte ignored) {
        this(locker);
    }

    abstract void setContentVisible(final boolean visible);
}
