/*
 * Maps the index fixed at construction to one of RemoteApi's provider methods, and makes that call
 * each time get is called. Indexes 0 to 14 select provideFirst through provideFifteenth in order.
 * Any other value, including a negative one, falls through to provideDefault. The supplier is raw,
 * so the result comes back as a plain Object.
 */
package suppliers;

import com.remote.api.RemoteApi;

import java.util.function.Supplier;

public final class IndexedSupplier implements Supplier {
    public final int type;

    public IndexedSupplier(int type) {
        this.type = type;
    }

    @Override
    public Object get() {
        // The cases are zero-based, so for example type 3 returns provideFourth() and type 14
        // returns provideFifteenth().
        switch (type) {
            case 0:
                return RemoteApi.provideFirst();
            case 1:
                return RemoteApi.provideSecond();
            case 2:
                return RemoteApi.provideThird();
            case 3:
                return RemoteApi.provideFourth();
            case 4:
                return RemoteApi.provideFifth();
            case 5:
                return RemoteApi.provideSixth();
            case 6:
                return RemoteApi.provideSeventh();
            case 7:
                return RemoteApi.provideEighth();
            case 8:
                return RemoteApi.provideNinth();
            case 9:
                return RemoteApi.provideTenth();
            case 10:
                return RemoteApi.provideEleventh();
            case 11:
                return RemoteApi.provideTwelfth();
            case 12:
                return RemoteApi.provideThirteenth();
            case 13:
                return RemoteApi.provideFourteenth();
            case 14:
                return RemoteApi.provideFifteenth();
            default:
                return RemoteApi.provideDefault();
        }
    }
}
