/*
 * Assembles an AppComponent on demand: each get() reads every provider once, in constructor order,
 * and passes their values plus two freshly created objects to a new AppComponent.
 */
package app.bootstrap

import android.content.Context
import app.config.ConfigModule
import app.factory.Factory
import app.handler.MainHandler
import app.inject.Provider
import app.session.SessionManager
import app.util2.CacheStore
import app.util2.ResourceStore
import java.util.concurrent.Executor

class ComponentFactory(
    val contextProvider: Provider<Context>,
    val configProvider: Provider<SessionManager>,
    val storageProvider: Provider<ResourceStore>,
    val moduleProvider: ConfigModule,
    val executorProvider: Provider<Executor>,
    val handlerProvider: Provider<MainHandler>,
    val cacheProvider: Provider<CacheStore>
) : Factory {

    override fun get(): Any {
        return AppComponent(
            contextProvider.get(),
            configProvider.get(),
            storageProvider.get(),
            moduleProvider.get() as ConfigHolder,
            executorProvider.get(),
            handlerProvider.get(),
            com.bumptech.glide.manager.a_2(),
            kotlin.jvm.internal.d0_2(),
            cacheProvider.get()
        )
    }
}
