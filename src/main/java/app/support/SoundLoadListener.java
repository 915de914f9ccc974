/*
 * On a successful SoundPool load, passes the sample id to soundId.h and sets loaded to true.
 */
package app.support;

import android.media.SoundPool;

import i0.e1_2;
import i0.z0_2;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
   public final e1_2 soundId;
   public final z0_2 loaded;

   public SoundLoadListener(e1_2 soundId, z0_2 loaded) {
      this.soundId = soundId;
      this.loaded = loaded;
   }

   @Override
   public final void onLoadComplete(SoundPool pool, int sampleId, int status) {
      // SoundPool reports success as status 0. On any other status neither field is touched, so
      // loaded keeps whatever value it had.
      if (status == 0) {
         this.soundId.h(sampleId);
         this.loaded.setValue(true);
      }

   }
}
