/*
 * Accumulates statistics over packages that are passed one at a time to addPackage. Only
 * whitelisted installers contribute to the install count, the recent-week and recent-month counts,
 * and the oldest install time. Both time windows are fixed when the object is built. Every package
 * is hashed by name and counted in knownCounts[0] if the hash is in BlockedIds.
 */
package ads.view;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import app.hashing.Hashing;

/** Gathers statistics about packages installed by the Play Store installers. */
public final class InstalledAppStats {
  public final long weekAgoMillis;
  public final long monthAgoMillis;
  public int recentMonthCount;
  public int recentWeekCount;
  public int installCount;
  public long oldestInstallTime;
  public final int[] knownCounts = new int[2];

  public static final HashSet<String> installerWhitelist = new HashSet<String>(
      Arrays.asList("com.android.vending", "com.google.android.feedback"));
  public final ArrayList<PackageInfo> installedPackages = new ArrayList<PackageInfo>();

  public InstalledAppStats(long oldestInstallTime) {
    this.oldestInstallTime = oldestInstallTime;
    // The window starts 30 days before construction; only installs strictly after it count as
    // recent.
    monthAgoMillis = System.currentTimeMillis() - 30 * 24 * 3600000L;
    weekAgoMillis = System.currentTimeMillis() - 7 * 24 * 3600000L;
  }

  public void addPackage(PackageInfo pi, String installer) {
    if (installerWhitelist.contains(installer)) {
      installCount++;
      long installTime = pi.firstInstallTime;
      installedPackages.add(pi);
      if (installTime > monthAgoMillis) {
        recentMonthCount++;
      }
      if (installTime > weekAgoMillis) {
        recentWeekCount++;
      }
      // The oldest time can only move earlier, and only for non-system apps installed after a
      // fixed cutoff. A stored value at or below the cutoff counts as unset, so the first
      // qualifying install replaces it.
      if (installTime > 1199145600000L && (installTime < oldestInstallTime
          || oldestInstallTime <= 1199145600000L)) {
        ApplicationInfo ai = pi.applicationInfo;
        if (ai != null && (ai.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
          oldestInstallTime = installTime;
        }
      }
    }
    int hash = (int) Hashing.hashOf(pi.packageName);
    if (BlockedIds.ids.contains(hash)) {
      knownCounts[0]++;
    }
  }
}
