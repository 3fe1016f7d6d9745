// Stand-in for AppBrain's mediated-ad listener: type only, for compiling.
package ads.interstitial;

public interface AdStateListener {
}
