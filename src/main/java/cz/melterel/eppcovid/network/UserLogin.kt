/*
 * Login body; its properties are vars, so they can change after construction.
 */
package cz.melterel.eppcovid.network

class UserLogin(var username: String, var password: String, var device: String)
