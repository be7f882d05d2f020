/*
 * Shows a splash layout and, about one second after each start, replaces itself with the
 * activity's mainFragment in the same container, using fade animations. The show, pause and
 * timerFired flags coordinate that delayed callback with the resume lifecycle. If the timer fires
 * while paused, it only sets timerFired, and the next onResume performs the replacement without
 * animations. When mainFragment is a DocumentViewFragment, the timed path also refreshes it and
 * asks it to show permissions one second later.
 */
package jp.co.lorletia.android.tepra2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class SplashFragment : Fragment() {

    var show : Boolean = false
    var pause = true
    private var timerFired = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Cleared on every start and set again only when a delayed callback runs while the
        // fragment is paused.
        timerFired = false

        val fragment = this
        Handler(Looper.getMainLooper()).postDelayed({

            (activity as? MainActivity)?.mainFragment?.let {

                if(!pause) {
                    fragment.requireActivity().supportFragmentManager.beginTransaction().run {
                        setCustomAnimations(
                            R.anim.fade_in,
                            R.anim.fade_out,
                            R.anim.fade_in,
                            R.anim.fade_out
                        )
                        // Replaces within the container holding this splash view and reuses the
                        // splash's tag, so requireView must still succeed when the callback runs.
                        replace((requireView().parent as ViewGroup).id, it, fragment.tag)
                        commit()
                    }
                    show = true

                    (it as? DocumentViewFragment)?.let {
                        it.updateDocument()

                        // showPermission therefore runs about two seconds after onStart.
                        Handler(Looper.getMainLooper()).postDelayed({
                            it.showPermission()
                        }, 1000)
                    }
                } else {
                    timerFired = true
                }
            }
        }, 1000)
    }

    /**
     * Pops entries one at a time with popBackStackImmediate until the back stack is empty.
     */
    private fun popBackStackRecursively(fragments : List<Fragment>){
        val fm = requireActivity().supportFragmentManager
        while (fm.backStackEntryCount > 0) {
            fm.popBackStackImmediate()
        }
    }

    // Shows the main fragment if it has not been shown yet
    override fun onResume() {

        super.onResume()

        // show stops a second replacement once the delayed handler has run. Because pause starts
        // true, the first onResume replaces only if the delayed handler was skipped while paused;
        // it also clears pause.
        if(!show && (!pause || timerFired)) {
            (activity as? MainActivity)?.mainFragment?.let {
                requireActivity().supportFragmentManager.beginTransaction().run {
                    replace((requireView().parent as ViewGroup).id, it, tag)
                    commit()
                }
                show = true
            }
        }
        pause = false
    }

    override fun onPause() {
        // Set before super so that a delayed callback firing from now on defers the replacement to
        // onResume.
        pause = true
        super.onPause()
    }
}
