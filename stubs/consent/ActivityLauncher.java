// Stand-in for UMP's form activity (starts intents): type only, for compiling.
package consent;

import android.content.Intent;

public interface ActivityLauncher {
    void startActivity(Intent intent);
}
