// Stand-in for the csj ad SDK's mediation request part (MediationAdSlot); the stand-in reads none of it.
package q0;

import java.util.Map;

public class g_2 {
    public boolean a, b, f, g, i, k;
    public String c;
    public int d;
    public float e, l, m;
    public Map<String, String> h;
    public Object j, n;
}
