/*
 * Exposes ApiService through a JDK dynamic proxy that forwards every call to whatever service the
 * Holder currently holds, so callers keep one object while clearSession swaps in a new service.
 * create builds the OkHttp client, with the shared disk cache and a header-adding interceptor, and
 * the Retrofit service on top of it. init and clearSession are its only callers.
 */
package app.api.service

import android.content.Context
import app.cache.store.AppPreferencesHelper
import com.google.gson.Gson
import ir.mimelin.android.R
import okhttp3.Cache
import okhttp3.Headers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

/**
 * ApiService through a Retrofit proxy at the configured base URL. Every request carries the
 * given headers and, once signed in, the access token. clearSession() drops the cached responses
 * and open connections and starts a fresh client.
 */
class AppApiHelper private constructor(
    private val headers: Headers,
    context: Context,
    private val holder: Holder
) : ApiService by forward(holder) {

    /**
     * The Holder is made here because the delegate expression runs before any property exists, so
     * it can only reach a constructor parameter.
     */
    constructor(headers: Headers, context: Context) : this(headers, context, Holder())

    @JvmField
    var appPreferencesHelper: AppPreferencesHelper? = null

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes under cacheDir/api; this one Cache is reused by every
     * rebuilt client.
     */
    private val cache = Cache(File(context.cacheDir, "api"), 10L * 1024 * 1024)

    /**
     * The server's address, read once: the system property api.base.url, else the api_base_url
     * string.
     */
    private val baseUrl: String = (System.getProperty("api.base.url") ?: context.getString(R.string.api_base_url))
        .let { if (it.endsWith("/")) it else "$it/" }

    private var httpClient: OkHttpClient? = null

    /**
     * This block sits below cache and baseUrl so that create() sees both already set; moved above
     * them, it would read them unset.
     */
    init {
        holder.service = create()
    }

    private fun create(): ApiService {
        // addAll appends, so a header the request already carries is sent twice rather than
        // replaced.
        val client = OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder().headers(chain.request().headers().newBuilder().addAll(headers).build())
                // The token is read on each request, so one saved after sign-in applies without a
                // rebuild. A null helper or an empty token sends no Authorization header.
                val token = appPreferencesHelper?.getAccessToken().orEmpty()
                if (token.isNotEmpty()) request.header("Authorization", "Bearer $token")
                chain.proceed(request.build())
            }
            .build()
        // Kept so that clearSession can empty this client's connection pool.
        httpClient = client
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    override fun clearSession() {
        cache.evictAll()
        httpClient?.connectionPool()?.evictAll()
        // Evicting first leaves the new client no cached responses and no idle sockets to reuse.
        // The @Volatile swap then sends other threads' next proxied calls to the new service.
        holder.service = create()
    }

    private class Holder {
        @Volatile
        var service: ApiService? = null
    }

    companion object {
        private fun forward(holder: Holder): ApiService {
            return Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
                try {
                    // args is null for a method with no parameters, hence the empty array.
                    method.invoke(holder.service, *(args ?: arrayOf()))
                } catch (e: InvocationTargetException) {
                    // Unwrapped so that callers see the service's own exception instead of the
                    // reflection wrapper.
                    throw e.targetException
                }
            } as ApiService
        }
    }
}
