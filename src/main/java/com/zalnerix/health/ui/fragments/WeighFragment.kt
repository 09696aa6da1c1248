package com.zalnerix.health.ui.fragments

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.connection.state.ConnectionState
import app.weighing.BasculeViewModel
import com.pingwang.bluetoothlib.server.ELinkBleServer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDetailsType
import navigation.NavRouteDefs
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The weighing in progress: looks for the member's Bluetooth scale and, once it has read a weight,
 * opens the weighing's details, where it is saved. Closing the screen ends the weighing.
 */
class WeighFragment : Fragment() {

    val viewModel: BasculeViewModel by viewModel()

    val bluetoothAdapter: BluetoothAdapter
        get() = (requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    private val measureObserver = Observer<Pair<ConnectionState, WeightData?>> { (state, data) ->
        when (state) {
            ConnectionState.DATA -> updateWeighingData(data)
            ConnectionState.FINISH -> showDialogThereIsNoWeight()
            else -> Unit
        }
    }

    // Back from the system's request to turn Bluetooth on: with it on, the scale is looked for (as the first
    // commit's result callback for this screen, app/callbacks2/CallbackDispatcher, does).
    private val enableBluetooth = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (bluetoothAdapter.isEnabled) onBluetoothEnabled()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_weigh, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btn_weigh_close).setOnClickListener { activity?.finish() }
        viewModel.measureEvents.observe(viewLifecycleOwner, measureObserver)
        if (bluetoothAdapter.isEnabled) onBluetoothEnabled()
        else enableBluetooth.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }

    /** Bluetooth is on: the scale can be looked for. */
    fun onBluetoothEnabled() = startScaleSearch()

    /** Binds the scale service; the session starts scanning for the scale once it is connected. */
    fun startScaleSearch() {
        val context = requireContext().applicationContext
        context.bindService(Intent(context, ELinkBleServer::class.java), viewModel.bleManager.connection, Context.BIND_AUTO_CREATE)
    }

    /** A reading arrived: its details open, to be checked and saved. */
    fun updateWeighingData(weightData: WeightData?) {
        if (weightData == null) return showDialogThereIsNoWeight()
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.weighFragment) {
            navController.navigate(R.id.action_weigh_to_weight_details, NavRouteDefs(weightData, WeightDetailsType.BASCULE).toBundle())
        }
    }

    /** The scale gave no usable weight. */
    fun showDialogThereIsNoWeight() {
        Toast.makeText(requireContext(), R.string.txt_weigh_error_title, Toast.LENGTH_LONG).show()
    }

    override fun onDestroyView() {
        viewModel.disconnect(requireActivity().application)
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
