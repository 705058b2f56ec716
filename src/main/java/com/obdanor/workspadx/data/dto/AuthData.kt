/*
 * Groups an address with the primary and additional credentials needed to authenticate.
 */
package com.obdanor.workspadx.data.dto

data class AuthData(var url : String,
                    var credentials : Credentials,
                    var additionalCredentials: AdditionalCredentials)
