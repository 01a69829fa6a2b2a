/*
 * Queues particles for a display to add or remove later.
 */
package net.torvitro.srp.game;

public interface ParticleManager {
    void addParticle(Particle particle);
    void removeParticle(Particle particle);
}
