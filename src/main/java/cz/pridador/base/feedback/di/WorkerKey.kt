package cz.pridador.base.feedback.di

import app.worker.WorkerCreator
import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Map key of a worker factory bound into the WorkerCreator map.
 */
@MapKey
@Target(AnnotationTarget.FUNCTION)
annotation class WorkerKey(val value: KClass<out WorkerCreator>)
