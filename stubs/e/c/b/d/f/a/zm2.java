// Stand-in for the older Mobile Ads SDK's internal ad-request form.
package e.c.b.d.f.a;

public class zm2 {
}
