/*
 * Lists countries with their dial codes as checkbox rows and keeps one ticked. The selection is
 * tracked by country code, so the tick follows the country rather than a row index. A row click
 * saves the code, rebinds every row and reports the country to the fragment, which serves as the
 * listener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DynamicFormBinding
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import signup.selector.CountryPhoneCodeFragment

class CountrySelectorAdapter(
    listCountryCode: List<CountryPhoneCode>,
    fragment: CountryPhoneCodeFragment
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>  () {

    /**
     * This assignment compiles only because the fragment type implements CountrySelectorListener.
     */
    @JvmField val listener: CountrySelectorListener = fragment
    @JvmField var selectedPosition = -1
    /**
     * Compared with each row's countryCode during binding; stays null until the first click.
     */
    @JvmField var selectedCountryCode: String? = null
    @JvmField val countries: ArrayList<CountryPhoneCode> = arrayListOf()


    init {
        countries.addAll(listCountryCode)
    }
    override fun getItemCount(): Int = countries.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CountrySelectorViewHolder
        val isSelected = (selectedCountryCode == countries[position].countryCode)
        val country = countries[position]
        val titleView = holder.binding.titleView as CheckBox
        // Name then dial code in brackets, e.g. name Chile with dial code +56 gives "Chile:
        // (+56)".
        titleView.text = String.format("%s: (%s)", country.name, country.codeDial)
        // Removes a listener carried over from a reused row before isChecked changes.
        titleView.setOnCheckedChangeListener(null)
        titleView.isChecked = isSelected
        // The click uses the position from this bind; notifyDataSetChanged then clears the old
        // tick.
        holder.itemView.setOnClickListener {
            selectedPosition = position
            selectedCountryCode = countries[position].countryCode
            notifyDataSetChanged()
            listener.onCountrySelected(countries[position])
        }
    }

    /** Rebinds the row at [position], so its check follows the current selection. */
    fun refreshItem(position: Int) = notifyItemChanged(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CountrySelectorViewHolder(DynamicFormBinding.inflateSelector(LayoutInflater.from(parent.context), parent as RecyclerView) )
}
