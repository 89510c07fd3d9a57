package com.vallaza.ARYamaNavi

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuHost
import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.vallaza.ARYamaNaviU.R

/**
 * The main activity: holds the screens in R.id.maincontainer, the banner in R.id.adcontainer and
 * the debug text in R.id.console.
 */
class ARYamaNaviActivity : AppCompatActivity(), MenuHost {

    companion object {
        init {
            System.loadLibrary("native-lib")
        }

        /** The running main activity, for the classes that reach it without a context. */
        lateinit var instance: ARYamaNaviActivity
            private set
    }

    /** The screens' toolbar menus (MenuProvider), shown in the options menu. */
    private val menuHostHelper = MenuHostHelper { invalidateOptionsMenu() }

    override fun onCreate(savedInstanceState: Bundle?) {
        instance = this
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuHostHelper.onCreateMenu(menu, menuInflater)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        menuHostHelper.onMenuItemSelected(item) || super.onOptionsItemSelected(item)

    override fun addMenuProvider(provider: MenuProvider) = menuHostHelper.addMenuProvider(provider)

    override fun addMenuProvider(provider: MenuProvider, owner: LifecycleOwner) =
        menuHostHelper.addMenuProvider(provider, owner)

    override fun addMenuProvider(provider: MenuProvider, owner: LifecycleOwner, state: Lifecycle.State) =
        menuHostHelper.addMenuProvider(provider, owner, state)

    override fun removeMenuProvider(provider: MenuProvider) = menuHostHelper.removeMenuProvider(provider)

    override fun invalidateMenu() = invalidateOptionsMenu()

    /** Tells the engine of an event by name, with key/value pairs. */
    external fun setNotificationCpp(name: String, args: Array<String>)
}
