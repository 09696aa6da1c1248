/*
 * Orders accounts by comparing their name values with Kotlin's compareValues.
 */
package accountselector

import com.zalnerix.common.entities.api.login.Account

internal class NameComparator : Comparator<Account> {
    override fun compare(o1: Account, o2: Account): Int {
        return compareValues(o1.name, o2.name)
    }
}
