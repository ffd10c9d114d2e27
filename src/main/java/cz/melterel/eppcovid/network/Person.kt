/*
 * Identifies the logged-in person by an id and display text.
 */
package cz.melterel.eppcovid.network

class Person (val id: String, val text: String)
