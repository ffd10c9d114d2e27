package cz.melterel.eppcovid

/**
 * States of the departure button; CLOSED means it is locked.
 */
enum class ButtonDepartureType{
    ARRIVAL, // Tlačítko ve stavu příjezd
    DEPARTURE, // Tlačítko ve stavu odjezd
    CLOSED // Tlačítko uzamčeno
}
