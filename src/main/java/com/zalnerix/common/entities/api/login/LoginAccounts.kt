/*
 * A list of login accounts, read from a JSON array.
 */
package com.zalnerix.common.entities.api.login

class LoginAccounts : ArrayList<LoginAccountsItem>()
