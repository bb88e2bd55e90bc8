/*
 * Message severity levels, each carrying an integer value from 0 to 4.
 */
package cz.pridador.base.utils.event

enum class Severity(val value: Int) {
    NONE(0),
    INFORMATION(1),
    WARNING(2),
    ERROR(3),
    SUCCESS(4)
}
