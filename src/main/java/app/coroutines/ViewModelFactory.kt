/*
 * Singleton factory whose b method ignores the extras and returns what f5_2.o yields for the
 * requested class's Java class.
 */
package app.coroutines

import androidx.lifecycle.s0_2
import androidx.lifecycle.u0_2
import app.extras.MutableCreationExtras
import com.google.android.gms.internal.measurement.f5_2
import kotlin.reflect.KClass

object ViewModelFactory : u0_2 {
    override fun b(
        modelClass: KClass<*>,
        extras: MutableCreationExtras,
    ): s0_2 = f5_2.o(modelClass.java)
}
