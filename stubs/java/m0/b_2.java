// Stand-in for the csj ad SDK's ad request (AdSlot): a = code id, b x c = size in px, j = custom data,
// k = user id, l = orientation, x = load type, y = mediation slot. The stand-in reads only b and c.
package m0;

public class b_2 {
    public String a;
    public int b, c;
    public float d, e;
    public int f;
    public boolean g, h, i;
    public String j;
    public String k;
    public int l, m, n, q, z;
    public boolean o;
    public Object p, r, s, t, u, v, w, A;
    public u_2 x;
    public q0.g_2 y;
}
