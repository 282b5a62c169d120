/*
 * Mutable holder of a page number; the no-argument constructor leaves it at 0.
 */
package app.common.bus;

public class PageState {
    public int page;

    public PageState() {
    }

    public PageState(int page) {
        this.page = page;
    }
}
