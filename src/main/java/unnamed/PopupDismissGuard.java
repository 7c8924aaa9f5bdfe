/*
 * Two separate yes/no checks a popup consults before it closes.
 */
package unnamed;

/**
 * Consulted by SafePopupWindow.dismiss(): the window closes only when both answer true.
 */
public interface PopupDismissGuard {
    boolean canDismiss();

    boolean shouldDismiss();
}
