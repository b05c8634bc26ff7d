package di.provider.common;

public interface CacheComponentModule extends f.a.b<CacheHost> {
    /**
     * The Builder must stay typed on CacheHost, the same as the component.
     */
    interface Builder extends f.a.b.a<CacheHost> {
    }
}
