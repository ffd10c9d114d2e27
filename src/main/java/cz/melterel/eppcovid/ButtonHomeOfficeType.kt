package cz.melterel.eppcovid

/**
 * Two states of the home office button: confirm or cancel.
 */
enum class ButtonHomeOfficeType{
    ACCEPT, // Tlačítko ve stavu potvrdit
    DECLINE // Tlačítko ve stavu zrušit
}
