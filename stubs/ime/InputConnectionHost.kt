// Stand-in for Compose UI's text-input service host (ime.InputConnectionHost), called members only.
package ime

import android.view.View

class InputConnectionHost(val view: View)
