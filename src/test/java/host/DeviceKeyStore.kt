/*
 * Before each application starts, replaces any installed AndroidKeyStore provider with one that
 * keeps its keys in a file under the app's data directory. Removing comes first because
 * addProvider ignores a provider whose name is already installed.
 */
package host

import keystore.AndroidKeyStore
import org.robolectric.RuntimeEnvironment
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.io.File
import java.security.Security

/**
 * The host's part of the device: before each app starts (tests and the start command alike, named in META-INF/services)
 * the device keystore is put in place, keeping its keys in the app's data directory, which the start command keeps.
 */
class DeviceKeyStore : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(AndroidKeyStore { File(RuntimeEnvironment.getApplication().dataDir, "keystore/keys.properties") })
    }
}
