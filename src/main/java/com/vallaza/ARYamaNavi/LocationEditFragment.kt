/*
 * Shows a form for a place's name and coordinates. onCreateView fills it from the "location"
 * argument and wires two buttons to the companion helpers. Saving updates the place through the
 * activity-scoped LocationViewModel when its id is nonzero, otherwise adds a new one, then pops
 * the back stack. Reset copies coordinates from the "current" argument.
 */
package com.vallaza.ARYamaNavi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import java.util.Locale

import unnamed.FragmentLocationEditBinding

class LocationEditFragment : PopupFragment() {

    // 場所の追加・更新に使う ViewModel
    private lateinit var viewModel: LocationViewModel

    // 編集対象の場所を保持
    private var editingLocation: Location? = null

    companion object {
        private fun saveLocation(b: FragmentLocationEditBinding, fragment: LocationEditFragment,parent:View) {
            val name = b.editName.text.toString()
            // Empty or unparseable input falls back to 0.0, so typing "abc" saves latitude 0.0.
            val latitude = b.editLatitude.text.toString().toDoubleOrNull()?:0.0
            val longitude = b.editLongitude.text.toString().toDoubleOrNull()?:0.0
            val loc = fragment.editingLocation
            // An id of 0 marks a place not yet stored, so it is added rather than updated even
            // when one was passed in.
            if (loc != null && loc.id != 0) {
                //編集構文

                // 場所を更新
                fragment.viewModel.updateLocation(loc.copy(name = name, latitude = latitude, longitude = longitude))
            } else {
                //新規作成構文
                // 新しい場所を追加
                val newLocation = Location(id = 0, name = name, latitude = latitude, longitude = longitude)
                fragment.viewModel.addLocation(newLocation)
            }
            fragment.parentFragmentManager.popBackStack()
        }
        private fun resetCoordinates(b: FragmentLocationEditBinding, fragment: LocationEditFragment,parent:View) {
            // `arguments` から `current` の場所を取得
            val loc = fragment.arguments?.getParcelable<Location>("current")
            // Without a "current" argument the fields are left as they are.
            loc?.let {
                // Six decimals in the device locale, so 35.5 becomes "35.500000".
                b.editLatitude.setText(String.format(Locale.getDefault(),"%.6f",it.latitude))
                b.editLongitude.setText(String.format(Locale.getDefault(),"%.6f",it.longitude))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = FragmentLocationEditBinding.inflate(inflater, container, false)
        val v = b.root

        // Activity をオーナーとして ViewModel を取得
        viewModel = ViewModelProvider(requireActivity())[LocationViewModel::class.java]
        // Only an edit request carries "location"; the copy kept in editingLocation decides update
        // versus add in saveLocation.
        arguments?.getParcelable<Location>("location")?.let { loc ->
            editingLocation = loc
            b.editName.setText(loc.name)
            b.editLatitude.setText(String.format(Locale.getDefault(),"%.6f", loc.latitude))
            b.editLongitude.setText(String.format(Locale.getDefault(),"%.6f", loc.longitude))
        }

        b.buttonResetCoordinates.setOnClickListener { resetCoordinates(b, this, it) }
        b.buttonSave.setOnClickListener { saveLocation(b, this, it) }
        v.setBackgroundColor(requireContext().getColor(R.color.colorListView))
        return v
    }
}
