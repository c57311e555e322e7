-- Favourite sounds uploaded by the notification thread (RecommendationStore.saveFavourite) and
-- counted by RecommendationStore.fetchTopSound.
CREATE TABLE IF NOT EXISTS FAVOURITE_SOUNDS (
    NAME VARCHAR(255) NOT NULL,
    DATE DATETIME NOT NULL,
    SESSION_TIME BIGINT NOT NULL,
    SOUNDS_PLAYED INT NOT NULL
);
