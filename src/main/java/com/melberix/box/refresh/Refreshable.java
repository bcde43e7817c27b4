/*
 * A single-method callback; ClassFragment implements it to reload while its list is empty.
 */
package com.melberix.box.refresh;

public interface Refreshable {
    void refresh();
}
