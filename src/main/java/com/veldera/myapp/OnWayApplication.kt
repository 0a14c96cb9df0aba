/*
 * Builds the app's dependency graph with Kodein and installs MultiDex when the application context
 * is attached. The graph is lazy, so nothing below runs until something first asks for the kodein
 * container. Once it is built, one network interceptor, API client, database and set of user and
 * admin repositories are shared as singletons. The view model factories are created fresh on each
 * request, each wrapping one of those shared repositories.
 */
package com.veldera.myapp

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.veldera.myapp.data.db.AppDatabase
import com.veldera.myapp.data.network.*
import com.veldera.myapp.data.repositories.admin.*
import com.veldera.myapp.data.repositories.user.*
import com.veldera.myapp.ui.admin.factories.*
import com.veldera.myapp.ui.user.factories.*
import com.veldera.myapp.util.payumoneyutil.AppEnvironment
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

class OnWayApplication : Application(), KodeinAware {

    /**
     * Stays null until the lazy kodein block first runs, which then sets it to SANDBOX.
     */
    var appEnvironment: AppEnvironment? = null

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Kodein.lazy defers this block until the first access to kodein, so the bindings and the
     * appEnvironment assignment happen then, not in onCreate.
     */
    override val kodein = Kodein.lazy {
        import(androidXModule(this@OnWayApplication))
        appEnvironment = AppEnvironment.SANDBOX

        // A singleton binding creates one instance per container on first request, and instance()
        // resolves the constructor argument from the container, including Android types supplied
        // by androidXModule.
        bind() from singleton { NetworkConnectionInterceptor(instance()) }
        //bind api service interface
        bind() from singleton {
            // The explicit type argument makes MyApi.invoke receive the same shared interceptor
            // bound above.
            val networkConnectionInterceptor = instance<NetworkConnectionInterceptor>()
            MyApi.invoke(networkConnectionInterceptor)
        }

        /*
         *bind dependencies as singleton, which means only one instance of this
         * object is created
         */

        bind() from singleton { AppDatabase(instance()) }
        // Each repository's two arguments are resolved by their inferred parameter types, so every
        // repository reuses the same singletons rather than creating its own.
        bind() from singleton { UserRepository(instance(), instance())  }
        bind() from singleton { HomeRepository(instance(), instance()) }
        bind() from singleton { ViewAllRepository(instance(), instance())  }
        bind() from singleton { SingleRechargeRepository(instance(), instance())  }
        bind() from singleton { WalletHistoryRepository(instance(), instance())  }
        bind() from singleton { WalletRequestRepository(instance(), instance())  }
        bind() from singleton { PasswordRepository(instance(), instance())  }
        bind() from singleton { AdminHomeRepository(instance(), instance()) }
        bind() from singleton { AdminViewAllRepository(instance(), instance())  }
        bind() from singleton { AdminSingleRechargeRepository(instance(), instance())  }
        bind() from singleton { AdminWalletHistoryRepository(instance(), instance())  }
        bind() from singleton { AdminWalletRequestRepository(instance(), instance())  }
        bind() from singleton { AdminPasswordRepository(instance(), instance())  }


        //to initialize view model for particular view
        bind() from provider { AuthViewModelFactory(instance()) }
        // A provider binding builds a new factory on every retrieval, while the repository it
        // receives is the shared singleton.
        bind() from provider { HomeViewModelFactory(instance()) }
        bind() from provider { ViewAllModelFactory(instance()) }
        bind() from provider { SingleRechargeVIewModelFactory(instance()) }
        bind() from provider { WalletHistoryFactory(instance()) }
        bind() from provider { WalletRequestFactory(instance()) }
        bind() from provider { PasswordViewModelFactory(instance()) }
        bind() from provider { AdminHomeViewModelFactory(instance()) }
        bind() from provider { AdminViewAllModelFactory(instance()) }
        bind() from provider { AdminSingleRechargeVIewModelFactory(instance()) }
        bind() from provider { AdminWalletHistoryFactory(instance()) }
        bind() from provider { AdminWalletRequestFactory(instance()) }
        bind() from provider { AdminPasswordViewModelFactory(instance()) }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Called after super.attachBaseContext so the base context is already attached, letting
        // secondary dex files load before other classes are used.
        MultiDex.install(this)

    }
}
