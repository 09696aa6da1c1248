/*
 * Builds a two-tab QR screen. A pager holds a fragment that shows the user's QR and the shared
 * reader fragment, and a tab strip takes its titles from the same list. The toolbar back icon goes
 * through the back dispatcher. Once the tabs are attached, the second tab is hidden unless at
 * least one of two center permission flags from the settings repository is on.
 */
package com.zalnerix.qr.ui

import android.os.Bundle
import android.view.View
import base.BaseActivity
import app.qrscan.ReadQrFragment
import app.qrscan.ShowQrFragment
import app.repository.SettingsRepository
import app.tabs.TabsPagerAdapter
import app.ui.binding.ActivityQrBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.proyecto.zapopanalcubo.R
import org.koin.android.ext.android.inject

class QrActivity : BaseActivity() {
    private lateinit var binding: ActivityQrBinding

    /**
     * The reader fragment is created with the activity and reused as the second entry of the tab
     * list.
     */
    private val qrReaderTab = ReadQrFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            toolbarComponent.getToolbarBinding().apply {
                ivBack.setOnClickListener {
                    onBackPressedDispatcher.onBackPressed()
                }
            }

            with(viewpagerQr) {
                adapter = TabsPagerAdapter(
                    fragmentManager = supportFragmentManager,
                    lifecycle = lifecycle,
                    list = tabs
                )
                // Swiping is off, so pages change only through the tabs.
                isUserInputEnabled = false
            }

            with(TabLayoutMediator(tabsQr, binding.viewpagerQr) { tab, position ->
                // To set the title of each tab
                tab.text = tabs[position].first
            }) {
                // The mediator creates the tabs from the adapter set above, so getTabAt(1) below
                // finds the reader tab only after this call.
                attach()
            }

            /**
             * The reader tab is hidden if both flags are deactivated
             */
            tabsQr.getTabAt(1)?.view?.visibility =
                if (!permissionLazy.value.getCenterSettingAndPermission().centerPermission.isActiveQRLifeFitness && !permissionLazy.value.getCenterSettingAndPermission().centerPermission.isActiveQrReader) View.INVISIBLE else View.VISIBLE
        }
    }

    private val permissionLazy: Lazy<SettingsRepository> = inject()

    /**
     * The list is built on first use in onCreate, when string resources are available, and index 1
     * is the reader.
     */
    private val tabs by lazy {
        arrayListOf(getString(R.string.txt_my_qr) to ShowQrFragment(), getString(R.string.txt_read_qr) to qrReaderTab)
    }
}
