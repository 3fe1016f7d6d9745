/*
 * Maps AdType ordinals to case numbers for switches on AdType: ordinals 0, 1 and 3 get cases 1, 2
 * and 3, and every other ordinal stays 0.
 */
package ads.view;

import ads.api.AdType;

public abstract class AdTypeIndexMap {
    public static final int[] $SwitchMap$ads$api$AdType;

    static {
        int[] switchMap = new int[AdType.values().length];
        $SwitchMap$ads$api$AdType = switchMap;
        try {
            switchMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            switchMap[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            switchMap[3] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
