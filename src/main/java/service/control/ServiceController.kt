package service.control

/**
 * Defines basic control for a service
 */
interface ServiceController {

    /**
     * Starts the service
     */
    fun startService()

    /**
     * Stops the service
     */
    fun stopService()
}
