/*
 * Tells whether one AdItem passes this filter.
 */
package ads.view;

import z2.AdItem;

public interface ItemFilter {

    boolean matches(AdItem item);
}
