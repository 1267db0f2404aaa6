/*
 * Shared state inside the libVelravik stand-in (see devsession.c for what the library stands in
 * for).
 */
#ifndef VELRAVIK_H
#define VELRAVIK_H

/* logsave.c: appends a message to the log store; 0 when the store is not initialised. */
int logstore_append(int type, const char *tag, const char *msg);

/* devsession.c: the user id given to setAccountInfo ("" if none); free() it. */
char *devsession_user_id(void);

#define LOG_COMM 0

#endif
