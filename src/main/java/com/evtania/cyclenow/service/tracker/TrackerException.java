/*
 * Unchecked exception for the tracker that carries no message or cause.
 */
package com.evtania.cyclenow.service.tracker;

public class TrackerException extends RuntimeException {
}
